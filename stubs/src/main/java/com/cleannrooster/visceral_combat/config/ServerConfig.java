// Stand-in for Visceral Combat's ServerConfig: the server's combat settings handed to a lunge.
package com.cleannrooster.visceral_combat.config;

public class ServerConfig {
}
