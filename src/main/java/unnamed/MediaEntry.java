package unnamed;

/** A catalogue entry; MovieItem is the film case. */
public interface MediaEntry {
}
