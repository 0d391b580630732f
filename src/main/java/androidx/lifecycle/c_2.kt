/*
 * Declares five top-level functions that take an observer and an owner and have empty bodies. The
 * JvmName annotation sets c_2 as their Java class name.
 */
@file:JvmName("c_2")

package androidx.lifecycle

// No-op default callbacks for a DefaultLifecycleObserver.
fun a(observer: DefaultLifecycleObserver, owner: LifecycleOwner) {}
fun b(observer: DefaultLifecycleObserver, owner: LifecycleOwner) {}
fun c(observer: DefaultLifecycleObserver, owner: LifecycleOwner) {}
fun d(observer: DefaultLifecycleObserver, owner: LifecycleOwner) {}
fun e(observer: DefaultLifecycleObserver, owner: LifecycleOwner) {}
