notepad Scr.txt
