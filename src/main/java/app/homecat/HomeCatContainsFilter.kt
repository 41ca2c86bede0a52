package app.homecat

import Ne.Callback

class HomeCatContainsFilter(val mode: Int, val categories: ArrayList<*>) :
    Callback {
    /**
     * Both modes run the same membership test and return a Boolean.
     */
    override operator fun invoke(homeCatTypes: Any?): Any {
        if (mode == 0) {
            return categories.contains(homeCatTypes)
        } else return categories.contains(homeCatTypes)

    }
}
