/*
 * Stand-in for the Baidu search SDK's PoiSearch (com.baidu.mapapi.search.poi.PoiSearch): a place
 * search over the small place list places.json shipped beside this class (read from the class
 * path). A place matches when it lies in the city asked for (a trailing "市" does not count)
 * and its name or address holds the keyword. As with the SDK, the answer comes later on the
 * main thread. Only the members the app calls.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class PoiSearch {

	private static List<JSONObject> places;

	private OnGetPoiSearchResultListener listener;
	private boolean destroyed;

	private PoiSearch() {
	}

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	/** Starts the search; false, with no answer to come, once the search was destroyed. */
	public boolean searchInCity(PoiCitySearchOption option) {
		if (destroyed || option == null) {
			return false;
		}
		final PoiResult result = search(option);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!destroyed && listener != null) {
					listener.onGetPoiResult(result);
				}
			}
		});
		return true;
	}

	/** Frees the search; answers not yet delivered are dropped. */
	public void destroy() {
		destroyed = true;
		listener = null;
	}

	private static PoiResult search(PoiCitySearchOption option) {
		String keyword = option.keyword == null ? "" : option.keyword.trim().toLowerCase(Locale.ROOT);
		List<PoiInfo> found = new ArrayList<PoiInfo>();
		if (!keyword.isEmpty()) {
			for (JSONObject place : places()) {
				String name = place.optString("name");
				String address = place.optString("address");
				String city = place.optString("city");
				if (inCity(city, option.city)
						&& (name.toLowerCase(Locale.ROOT).contains(keyword)
								|| address.toLowerCase(Locale.ROOT).contains(keyword))) {
					PoiInfo info = new PoiInfo();
					info.name = name;
					info.address = address;
					info.city = city;
					info.location = new LatLng(place.optDouble("lat"), place.optDouble("lng"));
					found.add(info);
				}
			}
		}
		int capacity = option.pageCapacity > 0 ? option.pageCapacity : 10;
		int from = Math.max(0, option.pageNum) * capacity;
		if (from >= found.size()) {
			return new PoiResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
		}
		List<PoiInfo> page = found.subList(from, Math.min(found.size(), from + capacity));
		return new PoiResult(SearchResult.ERRORNO.NO_ERROR, new ArrayList<PoiInfo>(page));
	}

	/** A city asked for matches "X" and "X市" alike; no city asked for matches every city. */
	private static boolean inCity(String placeCity, String wanted) {
		if (wanted == null || wanted.trim().isEmpty()) {
			return true;
		}
		return stripShi(placeCity).equals(stripShi(wanted.trim()));
	}

	private static String stripShi(String city) {
		return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
	}

	private static synchronized List<JSONObject> places() {
		if (places == null) {
			List<JSONObject> list = new ArrayList<JSONObject>();
			try (InputStream in = PoiSearch.class.getResourceAsStream("places.json")) {
				if (in == null) {
					throw new IllegalStateException("places.json is not on the class path");
				}
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) != -1) {
					bytes.write(buffer, 0, n);
				}
				JSONArray array = new JSONArray(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
				for (int i = 0; i < array.length(); i++) {
					list.add(array.getJSONObject(i));
				}
			} catch (IOException | JSONException e) {
				throw new IllegalStateException("cannot read places.json", e);
			}
			places = Collections.unmodifiableList(list);
		}
		return places;
	}
}
