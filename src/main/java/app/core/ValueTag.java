/*
 * Immutable pairing of any value with a string tag, which may be null.
 */
package app.core;

public final class ValueTag {

    public final Object value;
    public final String tag;

    public ValueTag(Object value, String tag) {
        this.value = value;
        this.tag = tag;
    }
}
