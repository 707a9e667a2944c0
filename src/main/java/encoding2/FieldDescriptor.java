/*
 * Names a field for encoding and carries a map from annotation type to annotation instance. Two
 * descriptors are equal only when both the name and the map match. of(name) builds a descriptor
 * with an empty map.
 */
package encoding2;

import androidx.activity.CommonHelpers;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    public <T extends Annotation> T getProperty(Class<T> type) {
        // This is an unchecked cast of the map lookup, so it returns null when no entry exists for
        // that type.
        return (T) this.properties.get(type);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor fieldDescriptor = (FieldDescriptor) other;
        return this.name.equals(fieldDescriptor.name) && this.properties.equals(fieldDescriptor.properties);
    }

    @Override
    public int hashCode() {
        // Example: a name hash of 5 and a properties hash of 2 give 5*31+2 = 157. It uses the same
        // two fields as equals, so the two stay consistent.
        return this.properties.hashCode() + (this.name.hashCode() * 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = CommonHelpers.newBuilder("FieldDescriptor{name=");
        builder.append(this.name);
        builder.append(", properties=");
        // Only the annotation values are printed, not their type keys.
        builder.append(this.properties.values());
        builder.append("}");
        return builder.toString();
    }
}
