// Stand-in for Serene Seasons' Season: the four seasons, in cycle order.
package sereneseasons.api.season;

public enum Season {
    SPRING, SUMMER, AUTUMN, WINTER
}
