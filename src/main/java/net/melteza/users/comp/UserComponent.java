/*
 * Keeps user records in the "users" storage collection in step with their credentials, both keyed
 * by email. Adding a user moves any password out of the record into the credentials service before
 * storing. Removing a user deletes the credential before the record. Searches build a query string
 * that matches the value as a substring of email, first name or last name. Both services arrive
 * through the bind methods and must be bound before any user call.
 */
package net.melteza.users.comp;

import java.util.Collection;
import java.util.Date;
import java.util.Map;

import net.melteza.comp.AbstractComponent;
import net.melteza.credentials.CredentialException;
import net.melteza.credentials.CredentialsService;
import net.melteza.credentials.UnencryptedCredential;
import net.melteza.storage.StorageService;
import net.melteza.users.User;
import net.melteza.users.UserService;

import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Reference;
import org.osgi.service.log.LogService;

@Component(service = UserService.class)
public class UserComponent extends AbstractComponent implements UserService {

   private static final String USERS = "users";

   private volatile StorageService storageService;
   private volatile CredentialsService credentialsService;

   @Override
   public Map<String, Object> addUser(final User user) {
      // Removing the password keeps it out of the stored record. When absent, no credential is
      // created.
      String password = (String) user.getAttributes().remove("password");
      try {
         if (password != null) {
            credentialsService.addCredential(new UnencryptedCredential(user.getEmail(), password));
         }
         user.setCreatedOn(new Date());
         return storageService.create(USERS, user).getAttributes();
      } catch (CredentialException e) {
         log(LogService.LOG_ERROR, "Failed to add user", e);
         // A credential failure aborts before storage, so no record is written and callers receive
         // null.
         return null;
      }
   }

   @Override
   public Collection<User> getUsers() {
      // The empty query "{}" matches every document.
      return storageService.find(USERS, "{}", User::new);
   }

   @Override
   public Collection<User> findUsers(final String value) {
      return storageService.find(USERS, buildFindUsersQuery(value), User::new);
   }

   @Override
   public void removeUser(final String id) {
      // The record is read first because its email is needed to find the credential before the
      // record is deleted.
      User user = storageService.retrieve(USERS, id, User::new);
      credentialsService.removeCredential(user.getEmail());
      storageService.delete(USERS, id);
   }

   @Reference(unbind = "-")
   public void bindStorageService(StorageService storageService) {
      this.storageService = storageService;
   }

   @Reference(unbind = "-")
   public void bindCredentialsService(CredentialsService credentialsService) {
      this.credentialsService = credentialsService;
   }

   private String buildFindUsersQuery(final String value) {
      if (value == null) {
         // A null search value behaves like getUsers and matches every user.
         return "{}";
      }

      final StringBuilder query = new StringBuilder("{$or: [");
      appendToQuery(query, "email", value);
      appendToQuery(query, "firstName", value);
      appendToQuery(query, "lastName", value);
      query.append("]}");
      return query.toString();
   }

   private void appendToQuery(final StringBuilder query, final String key, final String value) {
      if (value == null) {
         return;
      }
      query.append("{");
      query.append(key);
      query.append(" : ");
      query.append("{ $regex: /.*");
      query.append(escapeRegex(value));
      query.append(".*/}},");
   }

   // Backslash-escapes every non-alphanumeric character so the value is matched literally
   private String escapeRegex(final String value) {
      final StringBuilder escaped = new StringBuilder();
      for (char c : value.toCharArray()) {
         // Character.isLetterOrDigit accepts Unicode letters and digits, so those pass through
         // unescaped while spaces, dots and other symbols gain a backslash.
         if (!Character.isLetterOrDigit(c)) {
            escaped.append('\\');
         }
         escaped.append(c);
      }
      return escaped.toString();
   }

}
