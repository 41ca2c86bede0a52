package app.home6

/**
 * The "more" tab the more list's holders belong to; holders pass it to their click actions, which
 * cast it to the fragment they act on.
 */
interface MoreListener
