/*
 * Immutable club that JsonParser.parseClubs builds from the "id", "name" and "logo" keys;
 * ClubAdapter shows the name and hands the logo string to ImageLoader.
 */
package com.taldevik.livescoreaddicts.models;

public class ClubInfo {
	private final String id;
	private final String name;
	private final String logo;

	public ClubInfo(String id, String name, String logo) {
		this.id = id;
		this.name = name;
		this.logo = logo;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getLogo() {
		return logo;
	}
}
