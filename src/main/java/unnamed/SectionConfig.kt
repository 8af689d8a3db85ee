package unnamed

/**
 * One section of the category browser, films (vodSection) or shows (seriesSection): where its
 * lists come from, how an item is read, and what picking one does.
 *
 * [key] is the section's short tag ("v", "s"); [kind] names it to the repository, the category
 * groups and the saved group tab ("vod", "series"). [filterFlag] is the kids filter's film flag and
 * [filterKey] the TMDb id it looks ratings up by. [adultOf] is read by no screen.
 */
class SectionConfig(
    val key: String,
    val kind: String,
    val categories: SectionFetch,
    val counts: SectionFetch,
    val items: SectionKeyedFetch,
    val favorites: SectionProvider,
    val watched: SectionProvider,
    val trending: SectionFetch,
    val recent: SectionFetch,
    val versions: SectionKeyedFetch,
    val keyOf: SectionField,
    val titleOf: SectionField,
    val posterOf: SectionField,
    val versionNameOf: SectionField,
    val categoryOf: SectionField,
    val filterKey: SectionField,
    val onSelect: SectionOpener,
    val filterFlag: Boolean,
    val adultOf: SectionField,
)
