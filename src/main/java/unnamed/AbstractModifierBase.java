/*
 * Empty abstract base whose only role is to make subclasses ModifierItems.
 */
package unnamed;

public abstract class AbstractModifierBase implements ModifierItem {}
