// Stand-in for the host SDK's network service: IRetrofit.create turns an interface annotated with
// com.bytedance.retrofit2.http into real HTTP requests.
package com.bytedance.ttgame.framework.module.network

import android.os.Handler
import android.os.Looper
import com.bytedance.frameworks.baselib.network.http.e
import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.http.AddCommonParam
import com.bytedance.retrofit2.http.FieldMap
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.MaxLength
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.QueryMap
import com.bytedance.retrofit2.http.Url
import com.bytedance.retrofit2.y
import com.google.gson.Gson
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlin.concurrent.thread

interface IRetrofitService {
    fun createNewRetrofit(baseUrl: String): IRetrofit
}

interface IRetrofit {
    fun <T> create(service: Class<T>): T
}

class RetrofitService : IRetrofitService {
    override fun createNewRetrofit(baseUrl: String): IRetrofit = Retrofit(baseUrl)
}

private fun encode(params: Map<String, String>) =
    params.entries.joinToString("&") { URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8") }

@Suppress("UNCHECKED_CAST")
private class Retrofit(private val baseUrl: String) : IRetrofit {
    override fun <T> create(service: Class<T>): T = service.cast(
        Proxy.newProxyInstance(service.classLoader, arrayOf(service)) { _, method, args ->
            var path = method.getAnnotation(GET::class.java)?.value ?: method.getAnnotation(POST::class.java)!!.value
            val query = LinkedHashMap<String, String>()
            var form: String? = null
            var maxLength = 0
            method.parameterAnnotations.forEachIndexed { i, annotations ->
                when (val annotation = annotations.firstOrNull()) {
                    is AddCommonParam -> if (args[i] == true) e.a(query, true)
                    is Url -> path = args[i] as String
                    is MaxLength -> maxLength = args[i] as Int
                    is QueryMap -> query.putAll(args[i] as Map<String, String>)
                    is FieldMap -> form = (args[i] as Map<String, String>).let {
                        if (annotation.encode) it.entries.joinToString("&") { f -> f.key + "=" + f.value } else encode(it)
                    }
                }
            }
            val url = (if (path.startsWith("http")) path else baseUrl + path) + (if (query.isEmpty()) "" else "?" + encode(query))
            HttpCall<Any>(url, form, maxLength, (method.genericReturnType as ParameterizedType).actualTypeArguments[0])
        })
}

@Suppress("UNCHECKED_CAST")
private class HttpCall<T>(val url: String, val form: String?, val maxLength: Int, val type: Type) : Call<T> {
    override fun execute(): y<T> {
        val connection = URL(url).openConnection() as HttpURLConnection
        if (form != null) {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            connection.outputStream.use { it.write(form.toByteArray()) }
        }
        val code = connection.responseCode
        if (code !in 200..299) return y(code, null as T)
        val text = connection.inputStream.bufferedReader().use { it.readText() }.let { if (maxLength > 0) it.take(maxLength) else it }
        return y(code, (if (type == String::class.java) text else Gson().fromJson<Any>(text, type)) as T)
    }

    override fun enqueue(callback: com.bytedance.retrofit2.e<T>) {
        val main = Handler(Looper.getMainLooper())
        thread {
            try {
                val response = execute()
                main.post { callback.a(this, response) }
            } catch (t: Throwable) {
                main.post { callback.a(this, t) }
            }
        }
    }
}
