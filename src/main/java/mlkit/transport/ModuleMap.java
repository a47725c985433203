/*
 * Single-entry read-only map: of checks the pair, then wraps Collections.singletonMap, and
 * AbstractMap builds get, size and containsKey on the entrySet. put throws
 * UnsupportedOperationException, inherited from AbstractMap.
 */
package mlkit.transport;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/** A map fixed when it is made; keys and values may not be null. */
final class ModuleMap extends AbstractMap {
  private final Map map;

  private ModuleMap(Map map) {
    this.map = map;
  }

  static ModuleMap of(Object key, Object value) {
    // Runs before the map is built, so a rejected key or value never yields a ModuleMap.
    EntryPreconditions.checkEntry(key, value);
    return new ModuleMap(Collections.singletonMap(key, value));
  }

  @Override
  public Set entrySet() {
    return map.entrySet();
  }
}
