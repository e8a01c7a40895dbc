/*
 * Holds the caller's attribute map by reference, so edits through getAttributes change that very
 * map.
 */
package net.melteza.entity;

import java.util.Map;

public class EntityObject {

   private final Map<String, Object> attributes;

   public EntityObject(final Map<String, Object> attributes) {
      this.attributes = attributes;
   }

   public Map<String, Object> getAttributes() {
      return attributes;
   }

}
