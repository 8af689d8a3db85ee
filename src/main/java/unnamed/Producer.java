package unnamed;

/** A no-argument function (Function0) whose method is produce(). */
public interface Producer extends un0 {
    Object produce();

    @Override
    default Object b() {
        return produce();
    }
}
