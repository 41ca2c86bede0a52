package app.database2

/**
 * Made once by each DAO when it is built; the DAOs write their deletes and updates as SQL of their
 * own, so it holds nothing.
 */
class EntityChangeAdapter
