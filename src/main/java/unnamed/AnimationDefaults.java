/*
 * Builds a shared spring spec and float converter once, when the class loads, from the same
 * variant byte.
 */
package unnamed;

public abstract class AnimationDefaults {
   public static final FloatConverter defaultConverter;
   public static final SpringSettings defaultSpec;

   static {
      SportsLambda factory = new SportsLambda((byte)15);
      byte variant = 1;
      defaultSpec = new SpringSettings(factory, variant);
      defaultConverter = new FloatConverter(variant);
   }
}
