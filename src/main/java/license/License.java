/*
 * Immutable record of one library entry: a numeric id, a name, an author, a description, a license
 * string and a url. It has value-based equals, hashCode and toString.
 */
package license;

import kotlin.jvm.internal.Intrinsics;

public final class License {
    public final long id;

    public final String name;
    public final String author;
    public final String description;
    public final String license;
    public final String url;

    public License(final long id, final String name, final String author, final String description, final String license, final String url) {
        this.id = id;
        this.name = name;
        this.author = author;
        this.description = description;
        this.license = license;
        this.url = url;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof License)) return false;
        License that = (License) o;

        // Two records are equal only when the id and all five strings match, with two null strings
        // counting as equal.
        if (this.id != that.id) return false;
        if (!Intrinsics.areEqual(this.name, that.name)) return false;
        if (!Intrinsics.areEqual(this.author, that.author)) return false;
        if (!Intrinsics.areEqual(this.description, that.description)) return false;
        if (!Intrinsics.areEqual(this.license, that.license)) return false;
        if (!Intrinsics.areEqual(this.url, that.url)) return false;

        return true;
    }
    @Override
    public final int hashCode() {
        // Every string is dereferenced, so hashing needs all five to be non-null. Example: id 1
        // gives Long.hashCode(1) = 1, then 31*1 plus the name's hash, and each later field
        // multiplies the running value by 31 before adding its own hash.
        int hash = Long.hashCode(this.id);
        hash = 31 * hash + this.name.hashCode();
        hash = 31 * hash + this.author.hashCode();
        hash = 31 * hash + this.description.hashCode();
        hash = 31 * hash + this.license.hashCode();
        hash = 31 * hash + this.url.hashCode();
        return hash;
    }
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("License(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", author=");
        sb.append(this.author);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", license=");
        sb.append(this.license);
        sb.append(", url=");
        sb.append(this.url);
        sb.append(')');
        return sb.toString();
    }
}
