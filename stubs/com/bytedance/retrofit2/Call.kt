// Stand-in for the maker's network library: a request, its answer and its callback.
package com.bytedance.retrofit2

interface Call<T> {
    fun execute(): y<T>

    /** Runs the request in the background and calls back on the main thread. */
    fun enqueue(callback: e<T>)
}

/** The answer: e() is true for a 2xx code, f() is the parsed body (null otherwise). */
class y<T>(private val code: Int, private val body: T) {
    fun e() = code in 200..299

    fun f() = body
}

interface e<T> {
    fun a(call: Call<T>?, throwable: Throwable?)

    fun a(call: Call<T>?, httpResponse: y<T>?)
}
