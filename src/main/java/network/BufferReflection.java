/*
 * Keeps, for one okio package name, reflective Class, Method and Field handles so internal okio
 * types can be reached without linking to them. Each getter loads its class with Class.forName on
 * first use and keeps it in a field. The Method and Field slots are public and are filled by
 * callers in the same lazy way.
 */
package network;

import com.jalvibex.library.util.StringUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Caches reflective lookups on the okio classes of one package.
 */
public final class BufferReflection {
    public String packageName;

    public Field outerSourceField;
    public Method bufferMethod;
    public Method requestMethod;
    public Method requireMethod;
    public Method bufferSizeMethod;
    public Method bufferCloneMethod;
    public Method inputStreamMethod;
    public Method readStringMethod;
    public Method okBufferSizeMethod;
    public Method okBufferCloneMethod;
    public Method readBytesMethod;
    /**
     * Set once the request(long) lookup has failed, so later reads skip that lookup and take the
     * require(long) path.
     */
    public boolean requestUnsupported;

    public Class<?> realBufferedSourceClass;
    public Class<?> bufferClass;
    public Class<?> okBufferClass;

    public BufferReflection(String okioPackage) {
        packageName = okioPackage;
    }

    public final Class<?> getBufferClass() throws ClassNotFoundException {
        if (bufferClass == null) {
            // A missing class throws ClassNotFoundException and leaves the field null, so the next
            // call tries the lookup again.
            bufferClass = Class.forName(StringUtils.formatWithDefaultLocale("{0}.Buffer", packageName));
        }
        return bufferClass;
    }

    public final Class<?> getOkBufferClass() throws ClassNotFoundException {
        if (okBufferClass == null) {
            okBufferClass = Class.forName(StringUtils.formatWithDefaultLocale("{0}.OkBuffer", packageName));
        }
        return okBufferClass;
    }

    public final Class<?> getRealBufferedSourceClass() throws ClassNotFoundException {
        if (realBufferedSourceClass == null) {
            realBufferedSourceClass = Class.forName(StringUtils.formatWithDefaultLocale("{0}.RealBufferedSource", packageName));
        }
        return realBufferedSourceClass;
    }
}
