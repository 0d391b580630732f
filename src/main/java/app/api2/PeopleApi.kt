/*
 * Requests and parses people lists. getPeopleList sends the search as version 2.0 arguments, and
 * parsePeopleList turns the people array into NotificationModel2 items through parsePersonItem.
 */
package app.api2

import api.request.ApiResponse
import app.api.ApiClient
import app.config.Settings
import app.json.JsonObject
import app.model.NotificationModel2
import app.net.ApiParams
import people.PeopleListResponse
import people.PeopleRequest
import com.lanlator.common.support.json.JSONException
import people.PersonItem

class PeopleApi {

	fun getPeopleList( request: PeopleRequest): ApiResponse {
		

		// A null keyword is sent as an empty name.
		var keyword = request.keyword;
		if (keyword == null)
			keyword = "";

		val args = HashMap<String, String>()


		args.put("v", "2.0");

		args.put("offset", request.limit.toString());

		// Coordinates are sent only when latitude is non-zero, so a latitude of exactly 0.0 sends
		// neither value.
		if (request.latitude != 0.0) {
			args.put("lat", request.latitude.toString());
			args.put("lon", request.longitude.toString());
		}

		args.put("name", keyword);
		// The filter must be non-null; underscores are removed from its enum name, so a constant
		// named A_B is sent as AB.
		args.put("mode", request.filter!!.name.replace("_", ""));

		val ap = ApiParams(Settings.getApiUrl(), "people.list", 1, args, request)
		return ApiClient.execute(ap)
	}

	@Throws(JSONException::class)
	fun parsePeopleList( jsonObj: JsonObject): PeopleListResponse {
		val p = PeopleListResponse();
		val people = jsonObj.getJsonArray("people");
		// total comes from total_items_count, not from the size of the array.
		p.total = jsonObj.getInt("total_items_count");
		p.items = ArrayList<NotificationModel2>()
		val c = people.length();
		for (i in 0..c - 1) {
			val json = people.getJsonObject(i);
			val person = parsePersonItem(json);
			p.items!!.add(NotificationModel2(person));
		}
		p.success = true;
		return p;
	}

	companion object PeopleApiCompanion {

		@Throws(JSONException::class)
		private fun parsePersonItem( json: JsonObject): PersonItem {

			var person = PersonItem();
			person.id = json.getLong("id");
			person.name = json.getString("name");
			person.locationName = json.getString("location_name");
			return person;
		}
	}
}
