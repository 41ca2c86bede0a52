package com.melvalio.example.ftp_client.core.providers.saf

import com.melvalio.example.ftp_client.core.providers.File

/**
 * A document of a saved connection shown through the system's document picker: the connection's
 * id, the path on its server, and the server's entry for that path once it has been looked up.
 */
class DocRepresentation(val connectionId: Int, val path: String, val file: File? = null)
