/*
 * Grants every create, retrieve, update and delete on the "users" model only when the requestor
 * owns the entity, meaning the requestor's name equals the entity's "email" attribute. Each check
 * delegates to isOwner, and the collection and model name arguments are ignored. Bulk retrieval
 * demands that each object pass the single-object rule.
 */
package net.melteza.users.comp;

import java.security.Principal;
import java.util.ArrayList;
import java.util.Collection;

import net.melteza.auth.AuthorizationService;
import net.melteza.entity.EntityObject;

import org.osgi.service.component.annotations.Component;

/**
 * implements AuthorizationService to control access to the User model.
 */
@Component(service = AuthorizationService.class)
public class UserAuthorization implements AuthorizationService {

   /**
    * Filled once by the constructor with the single model name "users", and handed out by
    * getModelNames without copying.
    */
   private Collection<String> modelNames = new ArrayList<>();

   public UserAuthorization() {
      modelNames.add("users");
   }

   @Override
   public Collection<String> getModelNames() {
      return modelNames;
   }

   @Override
   public boolean isCreateAuthorizedFor(final String collection, final EntityObject object, final Principal requestor) {
      return isOwner(object, requestor);
   }

   @Override
   public boolean isRetrieveAuthorizedFor(final String collection, EntityObject object, final Principal requestor) {
      return isOwner(object, requestor);
   }

   @Override
   public boolean isRetrieveAuthorizedFor(final String collection, final Collection<EntityObject> objects, final Principal requestor) {
      // allMatch is true for an empty collection, so an empty result set is permitted.
      return objects.stream().allMatch(object -> isOwner(object, requestor));
   }

   @Override
   public boolean isUpdateAuthorizedFor(final String collection, final EntityObject object, final Principal requestor) {
      return isOwner(object, requestor);
   }

   @Override
   public boolean isDeleteAuthorizedFor(final String collection, final EntityObject object, final Principal requestor) {
      return isOwner(object, requestor);
   }

   private boolean isOwner(final EntityObject object, final Principal requestor) {
      // A null requestor is denied. A missing "email" attribute gives null, which equals rejects.
      // The comparison is exact and case-sensitive.
      return requestor != null && requestor.getName().equals(object.getAttributes().get("email"));
   }

}
