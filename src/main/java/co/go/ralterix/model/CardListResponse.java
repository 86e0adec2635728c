/*
 * Keeps a list of cards and exposes it as a map under the single key "cards". getData builds a new
 * one-entry map on each call, and setData keeps only that key's list, so any other entries are
 * dropped.
 */
package co.go.ralterix.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class CardListResponse implements Serializable {

	private String success;

	public String getSuccess() {
		return success;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

	private List<CardItem> data;

	public HashMap<String, List<CardItem>> getData() {
		HashMap<String, List<CardItem>> map = new HashMap<>();
		map.put("cards", data);
		return map;
	}

	public void setData(HashMap<String, List<CardItem>> hash) {
		this.data = hash.get("cards");
	}

	@Override
	public String toString() {
		return "CardListResponse{" +
				"success='" + success + '\'' +
				", data=" + data +
				'}';
	}
}
