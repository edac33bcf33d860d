// Host stand-in: an id sequence per name.
package kd.bos.db;

import java.util.HashMap;
import java.util.Map;

public class DB {
    private static final Map<String, Long> SEQUENCES = new HashMap<>();

    public static synchronized long genLongId(String name) {
        return SEQUENCES.merge(name, 1L, Long::sum);
    }
}
