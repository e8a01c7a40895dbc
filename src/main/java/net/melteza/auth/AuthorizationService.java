/*
 * Declares yes-or-no checks on whether a principal may create, retrieve, update or delete entity
 * objects in a named collection; retrieval can also judge several objects in one call.
 */
package net.melteza.auth;

import java.security.Principal;
import java.util.Collection;

import net.melteza.entity.EntityObject;

public interface AuthorizationService {

   Collection<String> getModelNames();

   boolean isCreateAuthorizedFor(String collection, EntityObject object, Principal requestor);

   boolean isRetrieveAuthorizedFor(String collection, EntityObject object, Principal requestor);

   boolean isRetrieveAuthorizedFor(String collection, Collection<EntityObject> objects, Principal requestor);

   boolean isUpdateAuthorizedFor(String collection, EntityObject object, Principal requestor);

   boolean isDeleteAuthorizedFor(String collection, EntityObject object, Principal requestor);

}
