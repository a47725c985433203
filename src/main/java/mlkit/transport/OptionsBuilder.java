package mlkit.transport;

/** An options builder for module types. */
public abstract class OptionsBuilder {
  /** Sets whether the module is enabled. */
  public abstract OptionsBuilder setEnabled(boolean enabled);

  /** Sets the minimum required version for the module. */
  public abstract OptionsBuilder setVersion(int minVersion);

  /** Builds the options for the type. */
  public abstract ModuleOptions build();
}
