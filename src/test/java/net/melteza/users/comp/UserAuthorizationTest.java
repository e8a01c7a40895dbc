/*
 * Expects UserAuthorization to allow an update when the principal's name equals the record's
 * email, and to refuse a delete by another principal, a create with no principal, and a batch that
 * is not wholly the principal's own.
 */
package net.melteza.users.comp;

import static org.junit.Assert.*;

import java.security.Principal;
import java.util.List;
import java.util.Map;

import net.melteza.users.User;

import org.junit.Test;

public class UserAuthorizationTest {

   @Test
   public void grantsUsersTheirOwnRecordAlone() {
      UserAuthorization authorization = new UserAuthorization();
      User ann = new User(Map.of("email", "ann@example.com"));
      Principal annPrincipal = () -> "ann@example.com";
      assertTrue(authorization.isUpdateAuthorizedFor("users", ann, annPrincipal));
      assertFalse(authorization.isDeleteAuthorizedFor("users", ann, () -> "bob@example.com"));
      assertFalse(authorization.isCreateAuthorizedFor("users", ann, null));
      assertFalse(authorization.isRetrieveAuthorizedFor("users", List.of(ann, new User(Map.of())), annPrincipal));
   }

}
