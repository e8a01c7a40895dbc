/*
 * Adds, lists, searches by a single value and removes users; removal takes an id.
 */
package net.melteza.users;

import java.util.Collection;
import java.util.Map;

public interface UserService {

   Map<String, Object> addUser(User user);

   Collection<User> getUsers();

   Collection<User> findUsers(String value);

   void removeUser(String id);

}
