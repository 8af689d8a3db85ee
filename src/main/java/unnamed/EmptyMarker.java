package unnamed;

/** Type of the composer's empty-slot marker (Composer.Empty) as LanguageOptions names it. */
public interface EmptyMarker {
}
