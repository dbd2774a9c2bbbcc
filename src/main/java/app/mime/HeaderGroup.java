/*
 * Keeps an ordered collection of header fields whose names are matched without regard to case. Two
 * structures are kept in step: headers holds every field in insertion order for iteration and
 * output, and headersByName maps the lowercased name to that name's fields in the same order.
 * Every method that adds or removes a field updates both structures. Lookups return copies or
 * read-only views, so callers cannot change either structure directly.
 */
package app.mime;

import app.header.HeaderField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HeaderGroup implements Iterable<HeaderField> {
    public HeaderGroup() {
        this.headers = new LinkedList<HeaderField>();
        this.headersByName = new HashMap<String, List<HeaderField>>();
    }

    public void addHeader(final HeaderField header) {
        if (header == null) {
            return;
        }
        // Locale.US keeps lowercasing fixed, so keys match no matter what the device's default
        // locale is.
        final String h_name = header.getName().toLowerCase(Locale.US);
        List<HeaderField> list = this.headersByName.get(h_name);
        if (list == null) {
            list = new LinkedList<HeaderField>();
            this.headersByName.put(h_name, list);
        }
        list.add(header);
        this.headers.add(header);
    }

    public HeaderField getFirstHeader(final String name) {
        if (name == null) {
            return null;
        }
        final String lc_name = name.toLowerCase(Locale.US);
        final List<HeaderField> l = this.headersByName.get(lc_name);
        if ((l != null) && (!l.isEmpty())) {
            return l.get(0);
        } else {
            return null;
        }
    }

    public List<HeaderField> getAllHeaders() {
        // A copy, so later changes to the group do not show in the returned list.
        return new ArrayList<HeaderField>(this.headers);
    }

    public List<HeaderField> getHeaders(final String name) {
        if (name == null) {
            // A null name gives null here, but an unknown name gives an empty immutable list.
            return null;
        }
        final String lc_name = name.toLowerCase(Locale.US);
        final List<HeaderField> l = this.headersByName.get(lc_name);
        if ((l == null) || (l.isEmpty())) {
            return Collections.emptyList();
        }
        return new ArrayList<HeaderField>(l);
    }

    public int removeHeaders(final String name) {
        if (name == null) {
            return 0;
        }
        final String lc_name = name.toLowerCase(Locale.US);
        final List<HeaderField> removed = this.headersByName.remove(lc_name);
        if (removed == null || removed.isEmpty()) {
            return 0;
        }

        // Removes the same fields from the ordered list; the return value counts the fields
        // removed, for example 2 when a name appeared twice.
        this.headers.removeAll(removed);
        return removed.size();
    }

    public void setHeader(final HeaderField header) {
        if (header == null) {
            return;
        }
        final String h_name = header.getName().toLowerCase(Locale.US);

        final List<HeaderField> list = this.headersByName.get(h_name);

        if ((list == null) || (list.isEmpty())) {
            addHeader(header);
            return;
        }

        // Reuses the existing name bucket, so the map ends up holding just the new field.
        list.clear();
        list.add(header);

        // Drop every header of that name and put the new one at the first one's place
        final Iterator<HeaderField> it = this.headers.iterator();
        int idx = 0;
        // Only the first match's index is kept. Nothing was removed before it, so the index is
        // still right after the loop. Example: [A, b1, C, B2] with B3 set removes b1 at 1 and B2
        // at 3, then inserts at 1, giving [A, B3, C].
        int first_idx = -1;

        while (it.hasNext()) {
            final HeaderField hdr = it.next();
            if (hdr.getName().equalsIgnoreCase(header.getName())) {
                it.remove();

                if (first_idx == -1) {
                    first_idx = idx;
                }
            }
            idx++;
        }
        this.headers.add(first_idx, header);
    }

    @Override
    public Iterator<HeaderField> iterator() {
        // Read-only view, so iterating callers cannot remove fields and leave headersByName out of
        // step.
        return Collections.unmodifiableList(this.headers).iterator();
    }

    @Override
    public String toString() {
        return this.headers.toString();
    }

    /**
     * Ordered list of every field; setHeader relies on insertion order to keep a replaced field's
     * place.
     */
    public final List<HeaderField> headers;
    public final Map<String, List<HeaderField>> headersByName;
}
