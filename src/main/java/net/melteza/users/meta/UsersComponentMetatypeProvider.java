/*
 * Describes the configuration form for the user component factory: each call builds a new
 * definition holding the storage selector inherited from the superclass and a required string
 * application id.
 */
package net.melteza.users.meta;

import net.melteza.storage.metatype.StorageSelectorMetatypeProvider;

import org.eclipselabs.emeta.AttributeDefinitionImpl;
import org.eclipselabs.emeta.ObjectClassDefinitionImpl;
import org.osgi.service.component.annotations.Component;
import org.osgi.service.metatype.AttributeDefinition;
import org.osgi.service.metatype.MetaTypeProvider;
import org.osgi.service.metatype.ObjectClassDefinition;

/**
 * The factory pid property links this form to factory configurations created under that
 * component's pid.
 */
@Component(service = MetaTypeProvider.class, property = { "metatype.factory.pid=net.melteza.users.comp.UserComponent" })
public class UsersComponentMetatypeProvider extends StorageSelectorMetatypeProvider
{
	// The id and locale arguments are ignored, so every request gets the same definition.
	@Override
	public ObjectClassDefinition getObjectClassDefinition(String id, String locale)
	{
		//The application id for this data
		AttributeDefinitionImpl application = new AttributeDefinitionImpl("application", "Application", AttributeDefinition.STRING);
		application.setDescription("The application identifier");

		//The description of this component
		ObjectClassDefinitionImpl ocd = new ObjectClassDefinitionImpl("net.melteza.users.comp.UserComponent", "Users", "Users Component Configuration");

		//Add the storage selector from the superclass
		ocd.addRequiredAttribute(getStorageSelector());
		ocd.addRequiredAttribute(application);

		return ocd;
	}
}
