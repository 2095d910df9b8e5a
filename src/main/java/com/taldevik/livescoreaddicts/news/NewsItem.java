/*
 * One type serves as both feed and item: parseNews fills only a feed's items and only each item's
 * newsHeader.
 */
package com.taldevik.livescoreaddicts.news;

import java.util.ArrayList;

/**
 * A news feed, whose items are NewsItems too; an item's header is short HTML: its headline and
 * lead.
 */
public class NewsItem {
	public String newsHeader;
	private final ArrayList items = new ArrayList();

	public ArrayList getItems() {
		return items;
	}
}
