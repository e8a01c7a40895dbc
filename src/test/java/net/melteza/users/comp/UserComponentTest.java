/*
 * Drives UserComponent against the in-memory stub, expecting stored records without passwords but
 * with createdOn, null for a duplicate email, literal substring search, and reuse of an email
 * after removal.
 */
package net.melteza.users.comp;

import static org.junit.Assert.*;

import java.util.HashMap;
import java.util.Map;

import net.melteza.stubs.MemoryServers;
import net.melteza.users.User;

import org.junit.Test;

public class UserComponentTest {

   @Test
   public void addsListsFindsAndRemovesUsers() {
      MemoryServers servers = new MemoryServers();
      UserComponent users = new UserComponent();
      users.bindStorageService(servers);
      users.bindCredentialsService(servers);

      Map<String, Object> ann = users.addUser(user("ann.lee@example.com"));
      assertFalse(ann.containsKey("password"));
      assertNotNull(ann.get("createdOn"));
      users.addUser(user("bob@example.com"));
      assertNull(users.addUser(user("ann.lee@example.com")));
      assertEquals(2, users.getUsers().size());
      assertEquals("ann.lee@example.com", users.findUsers("n.l").iterator().next().getEmail());
      // As a regex, a.n would match the ann in ann.lee, so an empty result requires the dot to be
      // taken literally.
      assertTrue(users.findUsers("a.n").isEmpty());

      users.removeUser((String) ann.get("_id"));
      assertNotNull(users.addUser(user("ann.lee@example.com")));
   }

   private static User user(final String email) {
      // A mutable copy, since Map.of rejects the createdOn and _id entries written into it later.
      return new User(new HashMap<>(Map.of("email", email, "password", "secret")));
   }

}
