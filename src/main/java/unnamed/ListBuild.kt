package unnamed

/** The end of buildList: the built list. */
object ListBuild {
    @JvmStatic fun build(builder: ItemListBuilder): List<Any?> = builder
}
