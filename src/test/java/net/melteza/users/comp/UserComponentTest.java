package net.melteza.users.comp;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.melteza.stubs.MemoryServers;
import net.melteza.users.User;

import org.junit.Test;
import org.osgi.service.log.LogService;

public class UserComponentTest {

   @Test
   public void addsListsFindsAndRemovesUsers() {
      MemoryServers servers = new MemoryServers();
      UserComponent users = new UserComponent();
      users.bindStorageService(servers);
      users.bindCredentialsService(servers);
      List<Object> logged = new ArrayList<>();
      users.bindLogService((LogService) Proxy.newProxyInstance(LogService.class.getClassLoader(), new Class<?>[] { LogService.class }, (proxy, method, args) -> logged.add(args[1])));

      Map<String, Object> ann = users.addUser(user("ann.lee@example.com"));
      assertFalse(ann.containsKey("password"));
      assertNotNull(ann.get("createdOn"));
      users.addUser(user("bob@example.com"));
      assertNull(users.addUser(user("ann.lee@example.com")));
      assertEquals(List.of("Failed to add user"), logged);
      assertEquals(2, users.getUsers().size());
      assertEquals("ann.lee@example.com", users.findUsers("n.l").iterator().next().getEmail());
      assertTrue(users.findUsers("a.n").isEmpty());

      users.removeUser((String) ann.get("_id"));
      assertNotNull(users.addUser(user("ann.lee@example.com")));
   }

   private static User user(final String email) {
      return new User(new HashMap<>(Map.of("email", email, "password", "secret")));
   }

}
