// Stand-in for Serene Seasons' ISeasonState: the season a world is in.
package sereneseasons.api.season;

public interface ISeasonState {

    Season getSeason();
}
