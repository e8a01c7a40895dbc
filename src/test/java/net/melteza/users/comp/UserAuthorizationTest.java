package net.melteza.users.comp;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.Test;

public class UserAuthorizationTest {

   @Test
   public void namesUsersModelAndGrantsAccess() {
      UserAuthorization authorization = new UserAuthorization();
      assertEquals(List.of("users"), authorization.getModelNames());
      assertTrue(authorization.isCreateAuthorizedFor("users", null, null));
   }

}
