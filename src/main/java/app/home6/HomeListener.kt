package app.home6

/**
 * The home screen the home list's holders belong to; holders pass it to their click actions,
 * which cast it to the fragment they act on.
 */
interface HomeListener
