package unnamed;

/** Type of the composer's empty-slot marker under ActivationScreens' short name. */
public interface sd {
}
