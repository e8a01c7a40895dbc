/*
 * User view over the entity attribute map, reading email and writing createdOn under those keys.
 */
package net.melteza.users;

import java.util.Date;
import java.util.Map;

import net.melteza.entity.EntityObject;

public class User extends EntityObject {

   public User(final Map<String, Object> attributes) {
      super(attributes);
   }

   public String getEmail() {
      // The cast fails for a non-String value.
      return (String) getAttributes().get("email");
   }

   public void setCreatedOn(final Date createdOn) {
      getAttributes().put("createdOn", createdOn);
   }

}
