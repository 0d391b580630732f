/*
 * Sends new programs to the server and converts Program rows between the local database and JSON.
 * getProgramsJson loads a user's programs through loadPrograms and writes each one with
 * serializeProgram. saveProgramRow goes the other way: it uses findOrCreateProgram to update the
 * stored program with the same external id, or create one, and then saves it. Temperature is
 * stored as an ordinal and sent as its name.
 */
package app.api2

import api.request.ApiResponse
import app.api.ApiClient
import app.config.Settings
import app.enums.Temperature
import app.json.JsonArray
import app.json.JsonObject
import app.net.ApiParams
import app.program.AddProgramRequest
import app.program.ProgramAddResponse
import com.lanlator.common.dal.entities.Program
import com.lanlator.common.support.json.JSONException
import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.Query
import com.lanlator.queryorm.lib.ComparisonOperator

class ProgramApi {

	fun addProgram( param: AddProgramRequest): ApiResponse {

		val args = HashMap<String, String>()

		args["v"] = "1.0"


		args["name"] = param.name!!;
		args["description"] = param.description!!;

		val ap = ApiParams(Settings.getApiUrl(), "program.add", 2, args, param)
		return ApiClient.execute(ap)
	}

	@Throws(JSONException::class)
	fun parseProgramResponse(jsonObj: JsonObject): ApiResponse {
		val response = ProgramAddResponse();

		response.id = jsonObj.getLong("id");
		// Success requires a positive id; an id of 0 or below is a failure even though the reply
		// parsed.
		response.success = response.id > 0;

		return response
	}

	companion object ProgramApiCompanion {

		fun getProgramsJson( userId: Long, after: Long, max: Long): JsonArray {

			// max is passed as the time bound for loadPrograms, and after is the value added to
			// each program's device time during serialization.
			val programs = loadPrograms(userId, max);
			val ja = JsonArray();

			for (program in programs)
				ja.add(serializeProgram(program, after));

			return ja;
		}

		private fun loadPrograms( userId: Long, afterTime: Long): List<Program> {

			// Only programs of the given user whose device column is greater than afterTime are
			// returned.
			val q = Query(Program::class.java).whereEquals("user_external_id", userId)
					.where("device", afterTime, ComparisonOperator.IsGreaterThan).build()

			val programs = ActiveRecord.selectAll(Program::class.java, q)
			return programs
		}

		private fun serializeProgram(program: Program, now: Long): JsonObject {

			val json = JsonObject()
			try {
				json.put("id", program.idExternal)
				json.put("name", program.name)
				json.put("description", program.description)
				json.put("temp", Temperature.fromIndex(program.temp).name)

				// The written time is deviceTime plus now: a program saved through saveProgramRow
				// has deviceTime 0, so its time equals now.
				json.put("time", (program.deviceTime + now))
				json.put("days_count", program.daysCount)
				// is_deleted is written as the string 1 or 0, not as a boolean.
				json.put("is_deleted", if(program.IsDeleted) ("1") else ("0"))
			} catch (e: JSONException) {
				// A JSON error becomes an IllegalArgumentException, so callers need not declare
				// JSONException.
				throw IllegalArgumentException("Program can not be seralized to Json")
			}

			return json
		}

		@Throws(JSONException::class)
		fun saveProgramRow( row: JsonObject) {
			val program = findOrCreateProgram(row)
			// deviceTime is reset to 0 on every saved row.
			program.deviceTime = 0
			program.save()
		}

		@Throws(JSONException::class)
		private fun findOrCreateProgram( json: JsonObject): Program {
			val ap = Query(Program::class.java).whereEquals("external_id_program", json.getLong("id")).build();
			val p = ActiveRecord.selectSingle(Program::class.java, ap);
			var program = p ?: Program()


			program.idExternal = json.getLong("id")
			program.name = json.getString("name")

			program.description = json.getString("description")
			// Temperature.valueOf needs the exact enum name and throws IllegalArgumentException
			// for any other text.
			program.temp = (Temperature.valueOf(json.getString("temp")).ordinal)
			program.userExternalId = json.getLong("user_id")

			program.category = json.getInt("category")
			program.daysCount = json.getInt("days_count")
			program.version = (json.getInt("version"))

			program.muscleFlags = (json.getInt("muscle_part_flags"))
			program.IsDeleted = (json.getInt("is_deleted") == 1)
			program.isPro = (json.getInt("is_pro") == 1)

			program.IsBuildIn = (json.getInt("is_build_in") == 1)
			program.IsSave = (json.getInt("is_save") == 1)

			program.userExternalId = json.getLong("user_id")
			program.rating = json.getDouble("rating").toFloat()

			return program
		}
	}

}
