/*
 * Wraps class loading, method lookup and invocation so that reflective access degrades to null.
 * Callers usually find a class, then a method on it, then invoke it, checking each step for null.
 * Expected misses are swallowed without a report, while other throwables go to
 * FensaTixHandler.reportCrash first.
 */
package app.reflect

import android.content.Context
import app.fensatix.FensaTixHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Each helper returns null instead of throwing. When FensaTixHandler marks this class as
 * ignored, they return null at once and do nothing.
 */
object ReflectionUtils {
    @JvmStatic
    fun findClass(className: String): Class<*>? {
        if (FensaTixHandler.isIgnored(ReflectionUtils::class.java)) return null
        // Class.forName uses this class's loader and runs static initializers; a missing class
        // returns null silently, while any other failure, such as an initializer error, is
        // reported.
        return try { Class.forName(className) } catch (e: ClassNotFoundException) { null } catch (e: Throwable) { FensaTixHandler.reportCrash(e, ReflectionUtils::class.java); null }
    }

    @JvmStatic
    fun loadClassFrom(context: Context, className: String): Class<*>? {
        if (FensaTixHandler.isIgnored(ReflectionUtils::class.java)) return null
        // Uses the context's class loader, and loadClass does not initialize the class.
        return try { context.classLoader.loadClass(className) } catch (e: ClassNotFoundException) { null } catch (e: Throwable) { FensaTixHandler.reportCrash(e, ReflectionUtils::class.java); null }
    }

    @JvmStatic
    fun findDeclaredMethod(clazz: Class<*>, methodName: String, vararg args: Class<*>?): Method? {
        if (FensaTixHandler.isIgnored(ReflectionUtils::class.java)) return null
        // getDeclaredMethod finds a method of any visibility declared on clazz itself, but not
        // inherited ones.
        return try { clazz.getDeclaredMethod(methodName, *args) } catch (e: NoSuchMethodException) { null } catch (e: Throwable) { FensaTixHandler.reportCrash(e, ReflectionUtils::class.java); null }
    }

    @JvmStatic
    fun findPublicMethod(clazz: Class<*>, methodName: String, vararg args: Class<*>?): Method? {
        if (FensaTixHandler.isIgnored(ReflectionUtils::class.java)) return null
        // getMethod finds only public methods, including inherited ones.
        return try { clazz.getMethod(methodName, *args) } catch (e: NoSuchMethodException) { null } catch (e: Throwable) { FensaTixHandler.reportCrash(e, ReflectionUtils::class.java); null }
    }

    @JvmStatic
    fun invokeMethod(clazz: Class<*>, method: Method, obj: Any?, vararg args: Any?): Any? {
        if (FensaTixHandler.isIgnored(ReflectionUtils::class.java)) return null
        try {
            // A non-null obj of the wrong type makes cast throw ClassCastException, which is
            // reported; a null obj suits static methods.
            val target = if (obj != null) clazz.cast(obj) else obj
            return method.invoke(target, *args)
        } catch (e: IllegalAccessException) {
        } catch (e: InvocationTargetException) {
        } catch (e: Throwable) {
            FensaTixHandler.reportCrash(e, ReflectionUtils::class.java)
        }
        // Null also comes back for void or null-returning methods and for swallowed access or
        // target exceptions, so it does not prove failure.
        return null
    }
}
