/*
 * Sends profile photo uploads through ApiClient, with a crop description built from the request.
 */
package app.api2

import api.request.ApiResponse
import api.request.ImageUploadRequest
import app.api.ApiClient
import app.config.Settings
import app.net.ApiParams
import text.util.StringUtils

class ProfileApi {

	fun uploadProfilePhoto( param: ImageUploadRequest): ApiResponse {
		
		// Image x, y, width and height, then preview x, y, width and height, go to
		// StringUtils.join with a comma; image, preview and caption must all be non-null.
		val cropStr = StringUtils.join(",", param.image!!.x,
				param.image!!.y, param.image!!.width, param.image!!.height, param.preview!!.x,
				param.preview!!.y, param.preview!!.width, param.preview!!.height)

		val args = HashMap<String, String>()

		args["v"] = "1.1"
		args["photo"] = param.caption!!
		args["crop"] = cropStr

		val ap = ApiParams(Settings.getApiUrl(), "profile.photo", 2, args, param)
		return ApiClient.execute(ap)
	}
}
