// Stand-in for the Kotlin stdlib's kotlin.enums.EnumEntries (renamed package enums): the list of an enum's constants.
package enums

interface EnumEntries<E : Enum<E>> : List<E>
