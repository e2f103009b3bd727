// Stand-in for the SDK server, on this machine: answers the rating text, the app settings and the
// praise-dialog check from a JSON data file ({"docs": {app: {lang: doc}}, "settings": {...},
// "enable": {app: {"code", "message"}}}).
package server

import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

object SdkServer {
    private var server: HttpServer? = null

    fun start(port: Int, dataFile: File) {
        val data = JSONObject(dataFile.readText())
        server = HttpServer.create(InetSocketAddress("localhost", port), 0).apply {
            createContext("/") { exchange ->
                val params = (exchange.requestURI.rawQuery.orEmpty() + "&" + exchange.requestBody.reader().readText())
                    .split("&").filter { "=" in it }
                    .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
                val app = params["app_id"]
                val answer = when (exchange.requestURI.path) {
                    "/gsdk/doc/comment" -> {
                        val doc = data.optJSONObject("docs")?.optJSONObject(app)?.optString(params["lang"])
                        if (doc.isNullOrEmpty()) {
                            JSONObject().put("code", 1).put("message", "no doc for this app and language")
                        } else {
                            JSONObject().put("code", 0).put("message", "success").put("data",
                                JSONObject().put("app_id", app?.toIntOrNull()).put("lang", params["lang"]).put("doc", doc))
                        }
                    }
                    "/gsdk/settings" -> JSONObject().put("data", data.optJSONObject("settings"))
                    "/gsdk/praise/enable" ->
                        data.optJSONObject("enable")?.optJSONObject(app) ?: JSONObject().put("code", 1).put("message", "unknown app")
                    else -> null
                }
                val body = (answer ?: "not found").toString().toByteArray()
                exchange.sendResponseHeaders(if (answer == null) 404 else 200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
    }

    fun stop() {
        server?.stop(0)
    }
}
