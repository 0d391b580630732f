/*
 * Request creating a program from a name and a description through a new ProgramApi, whose
 * parseProgramResponse also reads the reply; both fields stay null until set.
 */
package app.program

import api.request.ApiMethod
import api.request.ApiResponse
import api.request.ParsedRequest
import app.api2.ProgramApi
import app.json.JsonObject

class AddProgramRequest(entityId: Long?) : ParsedRequest(ApiMethod.apiProgramAdd, entityId) {
    @JvmField var name: String? = null
    @JvmField var description: String? = null

    override fun execute(): ApiResponse = ProgramApi().addProgram(this)

    override fun parseResponse(jsonObj: JsonObject): ApiResponse = ProgramApi().parseProgramResponse(jsonObj)
}
