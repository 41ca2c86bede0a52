package app.favorite

import repository.FavoriteRepository

/**
 * Holds the repository only; it declares no operations of its own.
 */
class FavoriteSource(private val favoriteRepository: FavoriteRepository)
