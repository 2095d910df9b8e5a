/*
 * Immutable match built by JsonParser.parseMatches. Scores stay strings exactly as the JSON gives
 * them, and toString is the text the schedule's ArrayAdapter shows.
 */
package com.taldevik.livescoreaddicts.models;

public class MatchInfo {
	private final String id;
	private final String homeId;
	private final String awayId;
	private final String homeName;
	private final String awayName;
	private final String homeScore;
	private final String awayScore;

	public MatchInfo(String id, String homeId, String awayId, String homeName, String awayName,
			String homeScore, String awayScore) {
		this.id = id;
		this.homeId = homeId;
		this.awayId = awayId;
		this.homeName = homeName;
		this.awayName = awayName;
		this.homeScore = homeScore;
		this.awayScore = awayScore;
	}

	public String getId() {
		return id;
	}

	public String getHomeId() {
		return homeId;
	}

	public String getAwayId() {
		return awayId;
	}

	/**
	 * The schedule row: home club, score and away club.
	 */
	@Override
	public String toString() {
		// For example, Harbour Town, "0", "0" and Millbrook Athletic give "Harbour Town 0 - 0
		// Millbrook Athletic".
		return homeName + " " + homeScore + " - " + awayScore + " " + awayName;
	}
}
