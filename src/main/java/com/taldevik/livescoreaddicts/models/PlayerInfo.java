/*
 * Immutable lineup entry from JsonParser.parseLineups, holding the player's name and the id of the
 * club the player is listed for.
 */
package com.taldevik.livescoreaddicts.models;

public class PlayerInfo {
	private final String clubId;
	private final String name;

	public PlayerInfo(String clubId, String name) {
		this.clubId = clubId;
		this.name = name;
	}

	public String getClubId() {
		return clubId;
	}

	public String getName() {
		return name;
	}
}
