/*
 * Base for OSGi components that may log: the log service arrives through an optional reference,
 * and messages are silently dropped while none is bound.
 */
package net.melteza.comp;

import org.osgi.service.component.annotations.Reference;
import org.osgi.service.component.annotations.ReferenceCardinality;
import org.osgi.service.log.LogService;

public abstract class AbstractComponent {

   /**
    * Volatile, because binding may happen on another thread.
    */
   private volatile LogService logService;

   protected void log(final int level, final String message, final Throwable exception) {
      if (logService != null) {
         logService.log(level, message, exception);
      }
   }

   @Reference(cardinality = ReferenceCardinality.OPTIONAL, unbind = "-")
   public void bindLogService(final LogService logService) {
      this.logService = logService;
   }

}
