package com.dalrito.model.protocol

import java.lang.reflect.Proxy

/** Records each call made on the listener interfaces it implements, as (method name, arguments). */
class Recorder {
    val calls = mutableListOf<Pair<String, List<Any?>>>()

    inline fun <reified T> listener(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
        when (method.name) {
            "toString" -> "Recorder"
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === args?.get(0)
            else -> { calls.add(method.name to (args?.toList() ?: emptyList())); null }
        }
    } as T

    fun args(name: String): List<List<Any?>> = calls.filter { it.first == name }.map { it.second }
}
